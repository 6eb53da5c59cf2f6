/*
 * Wraps a VolleyError inside the HttpBaseException hierarchy, so Volley failures can be caught
 * with business errors.
 */
package com.zenvavik.ivy.httpapi.error;

import com.android.volley.VolleyError;

/**
 * volley框架的异常，封装volley的异常类
 */
public class VolleyException extends HttpBaseException {

    /**
     * Set once by the constructor; it holds null if null was passed.
     */
    public final VolleyError volleyError;

    /**
     * 包含volley框架的异常信息
     *
     * @param volleyError
     */
    public VolleyException(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

}
