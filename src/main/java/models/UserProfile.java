package models;

/**
 * A device's push token, kept at Tokens/<uid>.
 */
public class UserProfile {

    private String token;

    public UserProfile() {
    }

    public UserProfile(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
