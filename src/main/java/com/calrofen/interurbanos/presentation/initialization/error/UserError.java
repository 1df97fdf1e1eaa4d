package com.calrofen.interurbanos.presentation.initialization.error;

import com.calrofen.interurbanos.error.AppError;

/**
 * App error carrying either the raw response text as the "response" param or the causing
 * throwable.
 */
public class UserError extends AppError {

    public UserError(String response) {
        addParam("response", response);
    }

    public UserError(Throwable cause) {
        super(cause);
    }
}
