/*
 * Describes a finished recharge or withdrawal; each constructor sets isTransIn to show which of
 * its payload fields it filled.
 */
package com.dalrotix.and.data.message;

import com.dalrotix.and.data.Recharge;
import com.dalrotix.and.data.Witchdraw;

import java.io.Serializable;

/**
 * packageName com.dalrotix.and.data.message
 *
 * @Description: 充值和提现成功消息
 */

public class TransSuccessMessage implements Serializable {
    public String bank;
    public String amount;

    public Witchdraw witchdraw;
    public Recharge recharge;

    public boolean isTransIn;

    /**
     * Recharge case: isTransIn is true, and bank and witchdraw stay null.
     */
    public TransSuccessMessage(Recharge recharge) {
        isTransIn = true;
        this.recharge = recharge;
    }

    /**
     * Withdrawal case: isTransIn is false, and recharge stays null.
     */
    public TransSuccessMessage(String bank,Witchdraw witchdraw) {
        isTransIn = false;
        this.bank = bank;
        this.witchdraw = witchdraw;
    }
}
