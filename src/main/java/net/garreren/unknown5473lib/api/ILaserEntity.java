/*
 * Read and write access to a laser caster's x, y and z coordinates.
 */
package net.garreren.unknown5473lib.api;

public interface ILaserEntity {
    void setCasterX(double x);
    double getCasterX();
    void setCasterY(double y);
    double getCasterY();
    void setCasterZ(double z);
    double getCasterZ();
}
