
/*
 * Reflection helpers, written as String and Class extensions, that look up classes, fields and
 * methods by name, make them accessible, and then read, write or invoke them. Most helpers log any
 * failure and return null rather than throw. Field access tries the public lookup first, then
 * declared fields up the superclass chain. Method calls try public methods first, then this
 * class's declared ones, matching by name alone. isSdkOriginated classifies a throwable by its
 * stack trace.
 */
package vng.com.sdk.internal

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.UnknownHostException

/**
 * Only ClassNotFoundException is caught; other load errors reach the caller.
 */
fun String.classExists(): Boolean {
    return try {
        Class.forName(this)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
fun String.loadClass(): Class<*>?{
    return try {
        Class.forName(this)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    }
}
/**
 * getField already searches inherited public fields; on failure the error is logged and null is
 * returned.
 */
fun Class<*>.findPublicField(fieldName: String):Field?{
    return try {
        val declaredField = getField(fieldName)
        declaredField.isAccessible = true
        declaredField
    } catch (e: Throwable) {
        logThrowable(e)
        superclass?.findPublicField(fieldName)
        null
    }
}
fun Class<*>.findPublicMethod(methodName: String):Method?{
    // Matches by name alone, so with overloads the first one in the methods array wins whatever
    // its parameters.
    return this.methods.find {
        val matchName=it.name == methodName
        if (matchName){
            it.isAccessible = true
        }
        matchName
    }
}
/**
 * Recurses up the superclass chain, logging each miss, and returns null once the chain ends.
 */
fun Class<*>.findDeclaredField(fieldName: String):Field?{
    return try {
        val declaredField = getDeclaredField(fieldName) //Not work on field that are inherited
        declaredField.isAccessible = true
        declaredField
    } catch (e: Throwable) {
        logThrowable(e)
        superclass?.findDeclaredField(fieldName) //Find field in parent
    }
}
fun Field.readField(instance: Any?):Any?{
    return try {
        get(instance)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    }
}
fun Field.writeField(obj: Any,newValue:Any?){
    try {
        set(obj, newValue)
    } catch (e: Throwable) {
        logThrowable(e)
    }
}
/**
 * A null fromInstance reads a static field; a miss or a failed read gives null.
 */
fun Class<*>.getFieldValue(fieldName:String, fromInstance: Any?):Any?{
    var returnValue: Any? = null
    try {
        var field = findPublicField(fieldName)
        if (field==null){
            field = findDeclaredField(fieldName)
        }
        if (field!=null){
            returnValue =  field.readField(fromInstance)
        }
    } catch (e: Throwable) {
        logThrowable(e)
    }
    return returnValue
}
fun Class<*>.setFieldValue(fieldName: String, obj: Any, newValue:Any?):Unit{
    try {
        var field = findPublicField(fieldName)
        if (field==null){
            field = findDeclaredField(fieldName)
        }
        if (field!=null){
            field.writeField(obj, newValue)
        }
    } catch (e: Throwable) {
        superclass?.setFieldValue(fieldName, obj, newValue) //Set in parent
        logThrowable(e)
    }
}
/**
 * The nullable receiver lets lookup results be passed straight in. A null result can mean a
 * missing method, a void method or a failed call.
 */
fun Method?.invokeMethod(instance: Any?, vararg args:Any?):Any?{
    if (this==null) return null
    return try {
        invoke(instance, *args)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    }
}
fun Class<*>.findDeclaredMethod(methodName: String):Method?{
    return this.declaredMethods.find {
        val matchName=it.name == methodName
        if (matchName){
            it.isAccessible = true
        }
        matchName
    }
}
/**
 * Declared methods cover this class only, so an inherited non-public method is not found.
 */
fun Class<*>.callMethod(methodName: String, instance: Any?, vararg args:Any?):Any?{
    return try {
        var method = findPublicMethod(methodName)
        if (method==null) {
            method = findDeclaredMethod(methodName)
        }
        method.invokeMethod(instance, *args)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    }
}
fun String.callMethodOnClass(methodName: String, instance: Any?, vararg args:Any?):Any?{
    return try {
        loadClass()?.callMethod(methodName, instance, *args)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    }
}
/**
 * Picks the first constructor whose parameter count equals the argument count, without checking
 * types. Failures give null, and the result is cast to T unchecked.
 */
fun <T>String.newInstance2(vararg args:Any?):T?{
    return try {
        Class.forName(this).constructors.first { it.parameterTypes.size == args.size }.newInstance(*args)
    } catch (e: Throwable) {
        logThrowable(e)
        null
    } as T
}
/**
 * Unlike the other helpers, this never returns null. An unloadable class, a non-enum class or a
 * missing constant name each ends in a thrown PassException.
 */
fun String.enumValueOf(enumValue: String): Any? {
    try {
        val enumClass = loadClass()
        return (enumClass?.enumConstants as Array<Enum<*>>).first {
            it.name == enumValue
        }
    } catch (e: Throwable) {
         throw PassException.create(InitStage.INTERNAL_CREATE_ENUM, "cant create $enumValue from $this", e)
    }
}
fun isSdkOriginated(e: Throwable?): Boolean {
    var throwable = e
    // Any UnknownHostException in the cause chain counts as not originating in the SDK.
    while (throwable != null) {
        if (throwable is UnknownHostException){
            return false
        }
        throwable = throwable.cause
    }
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    e?.printStackTrace(printWriter)
    printWriter.flush()
    val pkgName: String = SdkCore.getInstance().contextSdk.packageName
    var trace: String = stringWriter.toString()
    // Removes every "<host package>/vng.com.sdk", so those joined occurrences count as neither
    // name below.
    trace = trace.replace(
        pkgName + "/vng.com.sdk",
        "",
        false
    )
    // With host package com.example.app, a trace whose first vng.com.sdk frame comes before any
    // com.example.app frame gives true. A null e gives an empty trace and false.
    val pkgNameIndex = trace.indexOf(pkgName)
    val localIndex = trace.indexOf("vng.com.sdk")
    return (trace.contains("vng.com.sdk") && (localIndex < pkgNameIndex || pkgNameIndex == -1))
}

/**
 * Both aliases name the same Reflection2 object.
 */
internal typealias ReflectionUtils = Reflection2
internal typealias ClazzUtils = Reflection2

/** The helpers of this file under the object name the callers use, the receiver passed first. */
object Reflection2 {
    @JvmStatic
    fun classExists(className: String): Boolean = className.classExists()

    @JvmStatic
    fun getFieldValue(clazz: Class<*>, fieldName: String, fromInstance: Any?): Any? =
        clazz.getFieldValue(fieldName, fromInstance)

    @JvmStatic
    fun setFieldValue(clazz: Class<*>, fieldName: String, obj: Any, newValue: Any?) =
        clazz.setFieldValue(fieldName, obj, newValue)

    @JvmStatic
    fun callMethod(clazz: Class<*>, methodName: String, instance: Any?, vararg args: Any?): Any? =
        clazz.callMethod(methodName, instance, *args)

    @JvmStatic
    fun isSdkOriginated(e: Throwable?): Boolean = vng.com.sdk.internal.isSdkOriginated(e)
}
