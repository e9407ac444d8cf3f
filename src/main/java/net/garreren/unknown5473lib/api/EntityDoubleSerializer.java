/*
 * Builds a Double and a UUID entity data serializer from paired write and read lambdas, and
 * registers both with EntityDataSerializers when the class is first initialized.
 */
package net.garreren.unknown5473lib.api;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;

public class EntityDoubleSerializer {

    public static final EntityDataSerializer<Double> DOUBLE = EntityDataSerializer.m_238095_((buf, value) -> {
        buf.writeDouble(value);
    }, (buf) -> {
        return buf.readDouble();
    });

    public static final EntityDataSerializer<UUID> UUID = EntityDataSerializer.m_238095_((buf, value) -> {
        buf.m_130077_(value);
    }, (buf) -> {
        return buf.m_130259_();
    });

    static {
        // Static blocks run after the field initializers above, so DOUBLE is already assigned
        // here.
        EntityDataSerializers.m_135050_(DOUBLE);
    }

    static {
        EntityDataSerializers.m_135050_(UUID);
    }
}
