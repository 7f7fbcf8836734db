/*
 * Immutable pair of untyped keys; callers cast each one to the type the signer expects.
 */
package abc.crypto;

/**
 * A public and a private key, in the form the signer of the chosen algorithm takes.
 */
public class KeyPair {
    public final Object publicKey;
    public final Object privateKey;

    public KeyPair(Object publicKey, Object privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
