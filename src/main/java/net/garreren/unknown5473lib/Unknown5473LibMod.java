/*
 * Sets up the mod when the loader constructs it. The constructor hands the entity, item and
 * creative-tab registries to the mod event bus. It then adds a listener that registers three
 * network payloads under protocol version "1": one that goes only to clients, one that goes only
 * to the server, and one that goes both ways, with a separate handler for each receiving side. All
 * of this happens in the constructor, so the registrations are attached before the bus fires its
 * registration events.
 */
package net.garreren.unknown5473lib;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.garreren.unknown5473lib.init.ModEntity;
import net.garreren.unknown5473lib.init.ModItem;
import net.garreren.unknown5473lib.init.ModTab;
import net.garreren.unknown5473lib.network.C2SSetSelectedIdPacket;
import net.garreren.unknown5473lib.network.S2COpenGuiPacket;
import net.garreren.unknown5473lib.network.S2CUpdateAnimationPacket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The annotation value repeats MODID, and the two strings must stay identical.
 */
@Mod("unknown5473lib")
public class Unknown5473LibMod {
    // 定义 mod id 在一个地方，这样我们就不必在各处重复输入。
    public static final String MODID = "unknown5473lib";
    // 为了便于访问，直接在这里对记录器引用进行引用。
    public static final Logger LOGGER = LogManager.getLogger(MODID);
    //构造函数中传递的 modEventBus 和 modContainer 参数
    public Unknown5473LibMod(IEventBus modEventBus, ModContainer modContainer) {
        // 注册Deferred 注册实体
        ModEntity.REGISTRY.register(modEventBus);
        //注册物品

        ModItem.ITEMS.register(modEventBus);

        ModTab.register(modEventBus);

        // 注册网络包
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
                .playToClient(S2COpenGuiPacket.TYPE, S2COpenGuiPacket.STREAM_CODEC, S2COpenGuiPacket::handle)
                .playToServer(C2SSetSelectedIdPacket.TYPE, C2SSetSelectedIdPacket.STREAM_CODEC, C2SSetSelectedIdPacket::handle)
                .playBidirectional(S2CUpdateAnimationPacket.TYPE, S2CUpdateAnimationPacket.STREAM_CODEC,
                        new DirectionalPayloadHandler<>(S2CUpdateAnimationPacket::clientSideHandle, S2CUpdateAnimationPacket::serverSideHandle)));
    }


}
