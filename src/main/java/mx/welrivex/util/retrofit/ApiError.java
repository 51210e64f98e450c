/*
 * Gson target for an API error body. The annotated fields are filled from JSON keys with other
 * names; for example, userMessage fills message.
 */
package mx.welrivex.util.retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiError {

    public Integer code;
    public String error;
    @SerializedName("userMessage")
    public String message;
    @SerializedName("developerMessage")
    public String developerMessage;
    @SerializedName("error_description")
    public String errorDescription;

    public List<String> validation;

}
