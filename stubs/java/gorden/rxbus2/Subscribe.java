/*
 * Stand-in for the RxBus2 library (gorden.rxbus2): marks a method that receives bus events.
 */
package gorden.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 订阅方法：code 相同的事件送到这里。方法无参时接收 send(code)，有一个参数时接收类型匹配的 send(code, event)。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code() default RxBus.NO_CODE;

    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
