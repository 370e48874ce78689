package models;

/**
 * One record under "Users/{uid}", as written at sign-up: email, uid, name, phone, image,
 * onlineStatus, typingTo, cover and userType.
 */
public class User {

    public String name, email, uid, phone, image, cover, onlineStatus, typingTo, userType;

    public User() {
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getUserType() {
        return userType;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }
}
