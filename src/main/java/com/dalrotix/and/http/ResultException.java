/*
 * Turns a failed BaseHttpResult into an exception carrying codeDesc, after the constructor checks
 * result.code. Four codes throw a nested exception out of the constructor instead. Session codes
 * log the user out and open the login page, and only then is the ResultException returned.
 */
package com.dalrotix.and.http;

import android.content.Intent;

import com.renterio.library.utils.core.rx.RxBus;
import com.dalrotix.and.App;
import com.dalrotix.and.R;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.base.BaseHttpResult;
import com.dalrotix.and.data.User;
import com.dalrotix.and.data.message.LoginMessage;
import com.dalrotix.and.ui.ViewPagerActivity;

public class ResultException extends RuntimeException {
    /**
     * handleException runs inside the constructor, so for the four mapped codes the caller gets
     * the nested exception and never gets this object.
     */
    public ResultException(BaseHttpResult result) {
        super(result.codeDesc);
        handleException(result);
    }

    /**
     * A null code makes the string switch throw NullPointerException; codes not listed pass
     * through with no side effect.
     */
    private void handleException(BaseHttpResult result) {
        switch (result.code) {
            case "SYSTEM_UPGRADE": {
                throw new SystemUpgradeException(result.codeDesc);
            }
            case "CAPTCHA_ERROR": {
                throw new CaptchaErrorException(result.codeDesc);
            }
            case "TICKET_TIMEOUT": {
                throw new TicketTimeoutException(result.codeDesc);
            }
            case "PAYPWD_ERROR": {
                throw new PayPwdErrorException(result.codeDesc);
            }
            case "USER_ERROR":
            case "TOKEN_INVALID"://token失效了
            case "TOKEN_TIMEOUT"://token过期了
            {
                // An empty User is saved and cookies are cleared before the sticky LoginMessage is
                // posted, so later subscribers also see the logged-out state.
                App.getInstance().saveUser(new User());
                App.getInstance().clearCookies();
                RxBus.getDefault().postSticky(new LoginMessage(false, new User()));//注销登录状态

                Intent homeIntent = new Intent(BaseActivity.instance, ViewPagerActivity.class);
                homeIntent.putExtra("VP_ACT_TYPE", "TYPE_REG_LOGIN");
                homeIntent.putExtra("from", "登录状态过期");
                BaseActivity.instance.startNewActivity(homeIntent, R.anim.slide_in_from_bottom, R.anim.silent_anim, false);
            }
            break;
        }
    }

    /**
     * Inner, non-static classes, so each instance is tied to the ResultException being built.
     */
    public class SystemUpgradeException extends RuntimeException {
        public SystemUpgradeException(String msg) {
            super(msg);
        }
    }

    public class CaptchaErrorException extends RuntimeException {
        public CaptchaErrorException(String msg) {
            super(msg);
        }
    }

    public class TicketTimeoutException extends RuntimeException {
        public TicketTimeoutException(String msg) {
            super(msg);
        }
    }

    public class PayPwdErrorException extends RuntimeException {
        public PayPwdErrorException(String msg) {
            super(msg);
        }
    }

}
