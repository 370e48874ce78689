package util.proto;

/**
 * A phone sign-in credential: q the session info and r the code the user typed, or t the phone
 * number and v a temporary proof of it; u asks for the account to be made if it is new.
 */
public class PhoneCredential {
    public String q;
    public String r;
    public String t;
    public String v;
    public boolean u;
}
