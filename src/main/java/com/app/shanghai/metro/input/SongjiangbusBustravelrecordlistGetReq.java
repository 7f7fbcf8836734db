/*
 * Paged travel-record request; page is an int, so it reads 0 until set.
 */
package com.app.shanghai.metro.input;

public class SongjiangbusBustravelrecordlistGetReq {
    public int page;
}
