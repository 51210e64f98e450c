package mx.welrivex.util.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token response. The server's JSON is snake_case.
 */
public class Token {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

}
