/*
 * Accessors for an entity's death flag, plus a setter for its death time.
 */
package net.garreren.unknown5473lib.api;

public interface ILentity {
    boolean isDeath();
    boolean getDeath();
    void setDeath(Boolean death);
    void setDeathTime(int time);
}
