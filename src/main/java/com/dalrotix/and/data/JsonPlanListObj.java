/*
 * Serializable holder that keeps plans as one raw, unparsed string.
 */
package com.dalrotix.and.data;

import java.io.Serializable;

public class JsonPlanListObj implements Serializable {

    public String plans;    //整个集合字符串
}
