/*
 * Holds one banner's id, picture, link and name as public strings; this class parses and checks
 * nothing.
 */
package com.dalrotix.and.data;

public class Banner {

	/*"bannerId":"banner-demo",
    "pic":"http://b.hiphotos.baidu.com/image/pic/item/3b292df5e0fe99258d87b5fb3ba85edf8db1711f.jpg",
    "url":"http://www.baidu.com",
    "name":"水果"*/

    public String bannerId;
    public String pic;
    public String url;
    public String name;
}
