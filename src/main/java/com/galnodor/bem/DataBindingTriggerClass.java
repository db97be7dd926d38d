package com.galnodor.bem;

/**
 * Empty class that is used to trigger apps to include data binding as a dependency even if no class
 * contains onBind method (e.g. they are static binding adapters).
 * <p>
 * ignore this class.
 * <p>
 * This class also helps Android Studio to provide reference for classes like
 * DataBinderMapperImpl since it cannot find it in its own process.
 */
@SuppressWarnings("ALL")
public class DataBindingTriggerClass {
}
