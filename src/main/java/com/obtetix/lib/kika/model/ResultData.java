package com.obtetix.lib.kika.model;

/**
 * Envelope of every KikaApi answer: status is STATUS_OK on success, and data is then set.
 */
public class ResultData<T> {
    /**
     * Zero means success; ExampleDetailActivity builds its screen only for this value.
     */
    public static final int STATUS_OK = 0;

    public int status;
    public String message;
    public T data;
}
