/*
 * Describes one playable animation as an AnimationState that also carries fixed settings. These
 * are a numeric id, a maximum duration, flags for whether walking, being airborne, jumping and
 * idle animations are allowed while it plays, and whether it may override another animation.
 * Instances come only from create, and the settings never change after construction. The start and
 * stop state inherited from AnimationState stays mutable, so everything holding the same instance
 * shares that state.
 */
package net.garreren.unknown5473lib.animate.server.animation;

import net.minecraft.world.entity.AnimationState;

public class Animation extends AnimationState {
    private final boolean isWalk;//移动
    private final boolean isAir;//空中
    private final boolean isJump;//跳
    private final boolean isIdle;//待机
    private final boolean superposition;

    /**
     * Nothing here checks that ids are unique.
     */
    private final int id;
    private final int maxTime;

    private Animation(int id, int maxTime, boolean isWalk, boolean isAir, boolean isJump, boolean isIdle, boolean superposition) {
        this.isWalk = isWalk;
        this.isAir = isAir;
        this.isJump = isJump;
        this.isIdle = isIdle;

        this.id = id;
        this.maxTime = maxTime;

        this.superposition = superposition;
    }

    /**
     * @param id id
     * @param maxTime 最大持续时间
     * @param isWalk 可否移动
     * @param isAir 可否空中
     * @param isJump 可否跳
     * @param isIdle 可否播放待机动画
     * @param superposition 是否能覆盖其他动画
     * @return 返回对象
     */
    public static Animation create(int id, int maxTime, boolean isWalk, boolean isAir, boolean isJump, boolean isIdle, boolean superposition) {
        return new Animation(id, maxTime, isWalk, isAir, isJump, isIdle, superposition);
    }

    public int getId() {
        return this.id;
    }

    public int getMaxTime() {
        return this.maxTime;
    }

    public boolean isWalk() {
        return this.isWalk;
    }

    public boolean isAir() {
        return this.isAir;
    }

    public boolean isJump() {
        return this.isJump;
    }

    public boolean isIdle() {
        return this.isIdle;
    }

    public boolean isSuperposition() {
        return this.superposition;
    }
}
