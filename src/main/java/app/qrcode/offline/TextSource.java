/*
 * Declares a single encode method returning the object's text form.
 */
package app.qrcode.offline;

interface TextSource {
    String encode();
}
