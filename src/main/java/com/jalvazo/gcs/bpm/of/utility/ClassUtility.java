package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sf.cglib.reflect.FastMethod;

public class ClassUtility implements IExceptionErrorCode
{
    /**
     * Method to load a class via name (WARNING does not create an object of
     * that class, just load static sections)
     * @param className name of the class to load
     * @return the loaded class
     */
    public static Class forName(String className)
    {
        try
        {
            // Class.forName runs the class's static initializers. A missing class is rethrown as a
            // DataLoaderException with NO_CLASS_EXCEPTION.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            LoggerUtil.logAndThrow(NO_CLASS_EXCEPTION, e);
            // logAndThrow always throws, so this return is never reached. Java still requires it
            // because logAndThrow is declared void.
            return null;
        }
    }

    /**
     * Method to dynamically load a class
     * @param classRef the class to instantiate
     * @return a newly created instance of the class if one could be made from
     *         the name
     */
    public static Object createInstance(Class classRef)
    {
        try
        {
            // This needs an accessible no-argument constructor. Exceptions thrown inside that
            // constructor propagate as they are, without being wrapped.
            return classRef.newInstance();
        }
        catch (IllegalAccessException e)
        {
            LoggerUtil.logAndThrow(ILLEGAL_ACCESS_EXCEPTION, e);
            return null;
        }
        catch (InstantiationException e)
        {
            LoggerUtil.logAndThrow(INSTANTIATION_EXCEPTION, e);
            return null;
        }
    }
    
     /**
     * Method to dynamically load a class
     * @param className name of the class to load
     * @return a newly created instance of the class if one could be made from
     *         the name
     */
    public static Object createInstance(String className)
    {
        // If the class cannot be found, forName throws first, so createInstance never receives
        // null from here.
        return createInstance(forName(className));
    }
    /**
     * Method to dynamically invoke objects instance method
     * @param fastMethod
     * @param targetObject
     * @param methodParams
     * @return Object
     */
    public static Object invoke(FastMethod fastMethod,Object targetObject,Object[] methodParams)
    {                                                 
        try
        {
            // Only InvocationTargetException is caught here; any exception the target method
            // throws reaches the caller wrapped in DataLoaderException.
            return fastMethod.invoke(targetObject,methodParams);
        }                               
        catch(InvocationTargetException ITE)
        {
            LoggerUtil.logAndThrow(INVOCATION_TARGET_EXCEPTION, ITE);
            return null;
        }
    }
    
    public static Object invoke(Method method,Object targetObject,Object[] methodParams)
    {                                                 
        try
        {
            // IllegalArgumentException for wrong argument types or count is not caught and passes
            // through unwrapped. So is NullPointerException for a null target on an instance
            // method.
            return method.invoke(targetObject,methodParams);
        }
        catch (IllegalAccessException e)
        {
            LoggerUtil.logAndThrow(ILLEGAL_ACCESS_EXCEPTION, e);
            return null;
        }
        catch(InvocationTargetException ITE)
        {
            LoggerUtil.logAndThrow(INVOCATION_TARGET_EXCEPTION, ITE);
            return null;
        }        
    }

    public static Constructor getConstructor(Class classRef, Class[] intArgsClass)
    {
        try
        {
            // Only public constructors are found. The parameter classes must match exactly, for
            // example int.class rather than Integer.class.
            return classRef.getConstructor(intArgsClass);
        }
        catch (NoSuchMethodException nsme)
        {
            LoggerUtil.logAndThrow(NO_METHOD_EXCEPTION, nsme);
            return null;
        }
    }         
    
    public static Object createInstance(Constructor cons, Object[] intArgsValue)
    {     
        try
        {
            // Boxed values such as Integer are unboxed for primitive constructor parameters. A
            // mismatched argument array throws an uncaught IllegalArgumentException.
            return cons.newInstance(intArgsValue);
        }  
        catch (InvocationTargetException ite)
        {
            LoggerUtil.logAndThrow(INVOCATION_TARGET_EXCEPTION, ite);
            return null;
        }                                       
        catch (InstantiationException ie)
        {
            LoggerUtil.logAndThrow(INSTANTIATION_EXCEPTION, ie);
            return null;
        }
        catch(IllegalAccessException ilae)
        {
            LoggerUtil.logAndThrow(ILLEGAL_ACCESS_EXCEPTION, ilae);
            return null;
        }              
    }  
    
    public static Method getMethod(Class classRef, String methodName, Class[] methodParametersClass)
    {
        try
        {
            // Finds public methods only, including inherited ones. The parameter classes must
            // match the declared types exactly.
            return classRef.getMethod(methodName,methodParametersClass);  
        }
        catch (NoSuchMethodException nsme)
        {
            LoggerUtil.logAndThrow(NO_METHOD_EXCEPTION, nsme);
            return null;
        }
    }
}
