/*
 * A fixed-size array of one-byte flags, written in order through a moving position, that can be
 * widened by repeating each flag.
 */
package app.matrix;

public final class BitBuffer {
    public final byte[] bits;
    public int position;

    public BitBuffer(int capacity) {
        this.bits = new byte[capacity];
        this.position = 0;
    }

    public void setBit(int pos, boolean value) {
        this.bits[pos] = (byte) (value ? 1 : 0);
    }

    public void writeBits(boolean value, int count) {
        for (int i = 0; i < count; i++) {
            setBit(this.position++, value);
        }
    }

    /**
     * Each flag is repeated factor times, so bits {1,0} with factor 3 give {1,1,1,0,0,0}.
     */
    public byte[] expand(int factor) {
        int length = this.bits.length * factor;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = this.bits[i / factor];
        }
        return result;
    }
}
