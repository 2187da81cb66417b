/*
 * Serializable record describing one stream by id, stream id, title, user name, key and two URLs.
 */
package com.beans;

import java.io.Serializable;

public class LiveModel implements Serializable {
    public int id;
    public String streamId;
    public String title;
    public String userName;
    public String publicKey;
    public String publishUrl;
    public String playerURL;
}
