/*
 * A matchedAssets total plus a list of Bond entries. Bond is a non-static inner class, so each
 * Bond instance needs an enclosing BondList.
 */
package com.dalrotix.and.data;

import java.math.BigDecimal;
import java.util.List;

public class BondList {

    /*"matchedAssets":"20.10"

    "id":"11",
            "nid":"yuexingzhongqi",
            "name":"月信中期",
            "amount":"1.00"*/

    public BigDecimal matchedAssets;
    public List<Bond> list;

    public class Bond{
        public long id;
        public String nid;
        public String name;
        public BigDecimal amount;
    }
}
