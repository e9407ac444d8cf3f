// Stand-in for Minecraft 1.21.4 (the game): an entity's value of one attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.defaultValue();
    }

    public void setBaseValue(double value) { this.baseValue = value; }

    /**
     * Base value only. Minecraft also adds the attribute's modifiers.
     */
    public double getValue() { return baseValue; }
}
