// Stand-in for Firebase Authentication: the result of a sign-up or sign-in.
package com.google.firebase.auth;

public class AuthResult {
}
