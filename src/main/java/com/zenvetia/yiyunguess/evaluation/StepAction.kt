package com.zenvetia.yiyunguess.evaluation

/**
 * 定义一个枚举类，表示加减操作的类型
 */
enum class StepAction{
    /**
     * Direction of a step change: ADD increases the value, MINUS decreases it.
     */
    ADD,        //加
    MINUS       //减
}
