/*
 * Pairs an entity, a start tick and an animation. Constructing it starts the entity's current
 * animation at that tick only if it is the identical object passed in; an animation that merely
 * has the same id does not start.
 */
package net.garreren.unknown5473lib.animate.server.animation;

public class AnimationPlay {
    private IAnimatedEntity entity;
    private int tickCount; //动画开始的 tick
    private Animation animation;

    private AnimationPlay(IAnimatedEntity entity,int tickCount, Animation animation) {
        this.entity = entity;
        this.tickCount = tickCount;
        this.animation = animation;
        if(this.entity.getAnimation() == animation) {
            this.entity.getAnimation().start(this.tickCount);
        }
    }
}
