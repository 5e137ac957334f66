package com.dalrotix.and.data;

import java.io.Serializable;

public class Witchdraw implements Serializable {
    /*"wid":264,
    "amount":"1000.00",
    "status",状态:-3,- 2,- 1, 作废，0 待处理，1处理中，2成功*/

    public long wid;
    public String amount;
    public String fee;      //手续费
    /**
     * Negative values mean void, 0 pending, 1 processing and 2 success.
     */
    public int status;
}
