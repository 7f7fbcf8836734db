/*
 * Holds one BitBuffer per block and turns them into a byte matrix. index starts at -1, so advance
 * must run before current returns a buffer.
 */
package app.matrix;

import java.lang.reflect.Array;

public final class EncodedBlocks {
    public final BitBuffer[] blocks;
    public final int blockSize;
    public final int blockCount;
    public int index;

    public EncodedBlocks(int blocks, int dim) {
        this.blocks = new BitBuffer[blocks];
        int i = 0;
        for (int length = this.blocks.length; i < length; i++) {
            this.blocks[i] = new BitBuffer((dim + 4) * 17 + 1);
        }
        this.blockSize = dim * 17;
        this.blockCount = blocks;
        this.index = -1;
    }

    public BitBuffer current() {
        return this.blocks[this.index];
    }

    public byte[][] toByteArrays(int expand, int repeat) {
        int h = this.blockCount * repeat;
        int w = this.blockSize * expand;
        byte[][] bs = (byte[][]) Array.newInstance((Class<?>) Byte.TYPE, h, w);
        for (int i = 0; i < h; i++) {
            // Row i takes block i / repeat, and rows are filled from the bottom up: with
            // blockCount 2 and repeat 2, rows 3 and 2 get block 0, and rows 1 and 0 get block 1.
            bs[(h - i) - 1] = this.blocks[i / repeat].expand(expand);
        }
        return bs;
    }

    public void advance() {
        this.index++;
    }
}
