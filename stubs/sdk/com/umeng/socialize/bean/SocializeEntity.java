/*
 * Stand-in for the Umeng social SDK (not available here): the entity a share is reported with.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return "SocializeEntity[" + descriptor + "]";
    }
}
