/*
 * Contract for an entity that plays animations on two tracks, a main one and an idle one. Each
 * track is exposed as an Animation plus a tick and an id that the implementer stores. NO_ANIMATION
 * is a shared placeholder with id 0, length 0 and every flag set to true.
 */
package net.garreren.unknown5473lib.animate.server.animation;

public interface IAnimatedEntity {
    //NoAnimation data
    Animation NO_ANIMATION = Animation.create(0, 0,true,true, true, true, true);


    //注册goals
    void NewGoals();
    void NewIdelGoals();


    //动画
    void AnimatedStart();
    void AnimatedStop();

    void IdelAnimatedStop();

    //第一种
    int getAnimatedTick();
    void setAnimatedTick(int tickCount);
    int getAnimatedID();
    void setAnimatedID(int id);

    //第二种

    void setIdleAnimatedTick(int tickCount);
    int getIdleAnimatedTick();
    void setIdleAnimatedID(int id);
    int getIdleAnimatedID();

    //动画状态
    void setAnimation(Animation animation);
    //获取动画
    Animation getAnimation();

    //待机动画
    void setIdleAnimation(Animation animation);
    Animation getIdleAnimation();
}
