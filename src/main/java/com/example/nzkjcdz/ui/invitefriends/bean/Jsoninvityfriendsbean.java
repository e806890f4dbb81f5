/*
 * Read-only reply holder with no setters and no constructor, so an unfilled instance gives
 * failReason 0 and activeUrl null.
 */
package com.example.nzkjcdz.ui.invitefriends.bean;

/**
 * Reply to checkInvitationActivity: activeUrl is the invitation page's path on the server.
 */
public class Jsoninvityfriendsbean {
    private int failReason;
    private String activeUrl;

    public int getFailReason() {
        return failReason;
    }

    public String getActiveUrl() {
        return activeUrl;
    }
}
