/*
 * Floats a set of images loaded from URLs inside this layout and moves them with a small 2D
 * physics loop driven by the accelerometer. After the first layout gives the view its size,
 * initIcons places one randomly sized image per URL without overlap and pairs it with a
 * PhysicsObject at the same index. A repeating animator then calls updatePhysics every frame to
 * apply friction, move each image, bounce it off the walls and finally separate colliding pairs.
 * Sensor events only add to velocities, and the setters change parameters that are read on the
 * next frame. The host calls onResume, onPause and release to start and stop sensor input.
 */
package com.calnemex.proofx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.calnemex.proofx.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 反重力物理布局
 */
public class AntiGravityView extends ConstraintLayout implements SensorEventListener {
    /**
     * Kept index-aligned with physicsObjects: entry i of each list is the same image, and both are
     * cleared and refilled together.
     */
    private List<ImageView> iconList = new ArrayList<>();
    private List<PhysicsObject> physicsObjects = new ArrayList<>();

    // 物理参数
    private float gravityScale = 0.6f;      // 施加力
    private float friction = 0.94f;         // 摩擦力
    /**
     * Multiplier on the velocity component reversed at a wall: hitting the left edge at -5 px per
     * frame bounces back at 3.5.
     */
    private float restitution = 0.7f;       // 恢复系数（弹性）
    private float collisionDamping = 0.6f;  // 碰撞阻尼
    private float staticThreshold = 0.5f;   // 静止阈值
    /**
     * Extra per-frame damping applied once an object's speed falls below three times
     * staticThreshold.
     */
    private float stabilizationFactor = 0.85f; // 稳定系数，控制静止物体的稳定性

    // 传感器相关
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ValueAnimator animator;

    // 尺寸相关
    private int viewWidth;
    private int viewHeight;
    private List<String> iconUrlList;

    public AntiGravityView(Context context) {
        super(context);
        init();
    }

    public AntiGravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AntiGravityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // 监听布局完成以获取尺寸
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: the listener removes itself after recording the first measured size,
                // so later size changes do not rebuild the icons.
                viewWidth = getWidth();
                viewHeight = getHeight();

                // 移除监听器避免重复调用
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 尺寸确定后初始化图标
                if (iconUrlList != null && !iconUrlList.isEmpty()) {
                    initIcons();
                }

                // The loop starts even with no icons yet; updatePhysics then has nothing to
                // iterate.
                startAnimationLoop();
            }
        });
    }

    private void initIcons() {
        // Without a size the random placement below has no range, so building waits until
        // onGlobalLayout has run.
        if (viewWidth == 0 || viewHeight == 0) {
            return; // 尺寸尚未确定
        }

        Random random = new Random();
        // Removes every child view, so calling this again replaces the previous icons instead of
        // adding to them.
        removeAllViews();
        iconList.clear();
        physicsObjects.clear();

        for (String url : iconUrlList) {
            ImageView icon = new ImageView(getContext());

            // 使用Glide加载图片
            Glide.with(this)
                    .load(url)
                    .into(icon);

            // 随机尺寸（微调范围）
            int iconSize = SizeUtils.dp2px(getContext(), 80) + random.nextInt(SizeUtils.dp2px(getContext(), 40));

            // 创建ConstraintLayout参数
            LayoutParams params = new LayoutParams(iconSize, iconSize);

            // 随机初始位置，确保不重叠
            boolean validPosition;
            float randomX, randomY;
            do {
                // Icons are 80dp plus a random 0 to just under 40dp. The position keeps the whole
                // square inside the view, and the loop retries until its circle does not intersect
                // any icon already placed.
                randomX = random.nextInt(viewWidth - iconSize);
                randomY = random.nextInt(viewHeight - iconSize);

                // 默认位置有效
                validPosition = true;

                // 检查是否与其他图标重叠
                for (int i = 0; i < iconList.size(); i++) {
                    ImageView existingIcon = iconList.get(i);
                    float existingHalf = existingIcon.getWidth() / 2f;
                    float dx = randomX + iconSize/2 - (existingIcon.getX() + existingHalf);
                    float dy = randomY + iconSize/2 - (existingIcon.getY() + existingHalf);
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);

                    // 如果距离小于两个图标的半径和，则位置无效
                    if (distance < iconSize/2 + existingHalf) {
                        validPosition = false;
                        break;
                    }
                }
            } while (!validPosition);

            // 设置位置和透明度
            icon.setX(randomX);
            icon.setY(randomY);
            // Opacity is random between 0.8 and 1.0.
            icon.setAlpha(0.8f + random.nextFloat() * 0.2f);

            addView(icon, params);
            iconList.add(icon);

            // 初始化物理对象
            PhysicsObject physicsObj = new PhysicsObject();
            // Collision radius is half the square side, so each icon is treated as a circle.
            physicsObj.radius = iconSize / 2f;
            physicsObj.velocityX = 0;
            physicsObj.velocityY = 0;
            physicsObjects.add(physicsObj);
        }
    }

    private void startAnimationLoop() {
        if( animator != null && animator.isRunning()){
            animator.cancel();
        }

        // The animated value is unused; the animator is an endless per-frame tick. Cancelling a
        // running one first keeps a second loop from doubling the update rate.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(16); // 约60fps
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> updatePhysics());
        animator.start();
    }

    private void updatePhysics() {
        // 更新每个图标的位置
        for (int i = 0; i < iconList.size(); i++) {
            ImageView icon = iconList.get(i);
            PhysicsObject physics = physicsObjects.get(i);

            // 应用摩擦力
            physics.velocityX *= friction;
            physics.velocityY *= friction;

            // 检查速度是否足够慢，几乎静止
            float speed = (float) Math.sqrt(physics.velocityX * physics.velocityX + physics.velocityY * physics.velocityY);

            // 对接近静止的物体施加额外阻力，提高稳定性
            if (speed < staticThreshold * 3) {
                // 更强的阻尼，逐渐使物体停止运动
                physics.velocityX *= stabilizationFactor;
                // Worked example: vx 1.0 becomes 0.94 after friction. That speed is under 1.5, so
                // it drops to about 0.80 here. It is not zeroed, because the check below still
                // uses the 0.94 measured before this damping.
                physics.velocityY *= stabilizationFactor;

                // 当速度足够低时完全停止
                if (speed < staticThreshold) {
                    physics.velocityX = 0;
                    physics.velocityY = 0;
                }
            }

            // 计算新位置
            float newX = icon.getX() + physics.velocityX;
            float newY = icon.getY() + physics.velocityY;

            // 边界检测与反弹
            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            // 水平边界检测与反弹
            if (newX < 0) {
                newX = 0;
                physics.velocityX = -physics.velocityX * restitution;
            } else if (newX + iconWidth > viewWidth) {
                // Clamps to the right edge so the icon stays fully visible, then reverses the
                // horizontal velocity and scales it down.
                newX = viewWidth - iconWidth;
                physics.velocityX = -physics.velocityX * restitution;
            }

            // 垂直边界检测与反弹
            if (newY < 0) {
                newY = 0;
                physics.velocityY = -physics.velocityY * restitution;
            } else if (newY + iconHeight > viewHeight) {
                newY = viewHeight - iconHeight;
                physics.velocityY = -physics.velocityY * restitution;
            }

            // 更新位置
            icon.setX(newX);
            icon.setY(newY);
        }

        // 碰撞检测与处理
        checkAndHandleCollisions();
    }

    /**
     * 碰撞检测与处理逻辑
     */
    private void checkAndHandleCollisions() {
        // 双层循环检测所有图标对
        for (int i = 0; i < iconList.size(); i++) {
            // Starting at i + 1 visits each unordered pair once, e.g. three icons give pairs
            // (0,1), (0,2) and (1,2).
            for (int j = i + 1; j < iconList.size(); j++) {
                ImageView iconA = iconList.get(i);
                ImageView iconB = iconList.get(j);
                PhysicsObject objA = physicsObjects.get(i);
                PhysicsObject objB = physicsObjects.get(j);

                // 计算中心点
                float ax = iconA.getX() + iconA.getWidth()/2f;
                float ay = iconA.getY() + iconA.getHeight()/2f;
                float bx = iconB.getX() + iconB.getWidth()/2f;
                float by = iconB.getY() + iconB.getHeight()/2f;

                // 计算距离向量
                float dx = bx - ax;
                float dy = by - ay;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // Circles overlap when the distance between centres is below the sum of their
                // radii.
                float minDistance = objA.radius + objB.radius;

                // 碰撞检测
                if (distance < minDistance) {
                    // 计算需要移动的距离来解决重叠
                    float overlap = (minDistance - distance) + 1.0f; // 多推开1px避免粘连

                    // 计算单位法向量
                    float nx = dx / distance;
                    // Unit vector from A's centre to B's; A is pushed against it and B along it.
                    float ny = dy / distance;

                    // 两个对象各移动一半距离以分离
                    iconA.setX(iconA.getX() - nx * overlap * 0.5f);
                    // Each icon moves half the overlap: for radii 50 and 50 at distance 90 the
                    // overlap is 11 px, so each moves 5.5 px.
                    iconA.setY(iconA.getY() - ny * overlap * 0.5f);
                    iconB.setX(iconB.getX() + nx * overlap * 0.5f);
                    iconB.setY(iconB.getY() + ny * overlap * 0.5f);

                    // 获取速度分量
                    float aVelDotN = objA.velocityX * nx + objA.velocityY * ny;
                    float bVelDotN = objB.velocityX * nx + objB.velocityY * ny;

                    // 计算碰撞响应
                    float p = collisionDamping * (aVelDotN - bVelDotN);

                    // 更新速度
                    objA.velocityX -= p * nx;
                    // p is the damped relative normal velocity. With A moving 4 toward B and B
                    // still, p is 2.4, leaving A 1.6 and giving B 2.4 along the normal; tangential
                    // velocity is unchanged.
                    objA.velocityY -= p * ny;
                    objB.velocityX += p * nx;
                    objB.velocityY += p * ny;
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Events that arrive before any icons exist are dropped, not stored.
            if(physicsObjects.isEmpty()){
                return;
            }
            // 获取传感器数据
            float xAcceleration = event.values[0];
            float yAcceleration = event.values[1];

            // 为每个物理对象施加力
            for (PhysicsObject physics : physicsObjects) {
                // 应用反重力效果，X方向取反
                physics.velocityX += -xAcceleration * gravityScale;
                // Each event adds to velocity directly, with X negated and Y not. A reading of 9.8
                // on X at the default scale of 0.6 changes vx by -5.88 px per frame on that event.
                physics.velocityY += yAcceleration * gravityScale;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要处理
    }

    public void onResume() {
        if (accelerometer != null) {
            // Samples at the game rate; nothing is registered on devices without an accelerometer.
            sensorManager.registerListener(this,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    /** 释放传感器和动画，并移除所有图标 */
    public void release(){
        onPause();
        // Once the animator is cleared here, only the one-time layout listener could start it, so
        // a later setIconUrlList or onResume rebuilds icons and sensor input but no frame loop.
        if( animator != null){
            animator.cancel();
            animator = null;
        }

        removeAllViews();
        iconList.clear();
        physicsObjects.clear();
    }
    // 设置参数
    public void setGravityScale(float scale) {
        // Takes effect on the next frame or sensor event, because updatePhysics and
        // onSensorChanged read the fields each time.
        this.gravityScale = scale;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    // 设置恢复系数
    public void setRestitution(float restitution) {
        this.restitution = restitution;
    }

    public void setIconUrlList(List<String> iconUrlList) {
        this.iconUrlList = iconUrlList;
        // Before the first layout the list is only stored, and onGlobalLayout builds the icons;
        // after it, the icons are rebuilt at once.
        if (viewWidth > 0 && viewHeight > 0) {
            initIcons();
        }
    }

    // 物理对象类
    private static class PhysicsObject {
        /**
         * Velocity is in pixels per frame; position is kept on the ImageView itself through getX
         * and getY.
         */
        float velocityX;
        float velocityY;
        float radius;
    }
}
