/*
 * A list of MyTradeList entries with pno, psize and a timestamp.
 */
package com.dalrotix.and.data;

import java.util.List;

public class AssetLog {
    public int pno;
    public int psize;
    public long timestamp;
    public List<MyTradeList> list;

}
