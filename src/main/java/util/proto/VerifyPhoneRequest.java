package util.proto;

/**
 * A request to verify a phone number: q the phone number with t its temporary proof, or r the
 * session info with s the code; u asks for the account to be made if it is new.
 */
public class VerifyPhoneRequest {
    public String q;
    public String r;
    public String s;
    public String t;
    public boolean u;
}
