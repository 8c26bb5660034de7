package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.io.IOException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ResourceLocator implements IExceptionErrorCode
{
    /**
     * Created on the first call that needs it and reused for the life of the class.
     */
    private static ApplicationContext applicationContext = null;

    /**
     * Will find and get the absolute path of the application context's
     * root resource
     * @return the absolute path of the location
     */
    public static String getResourcePath()
    {
        try
        {
            // Fails with an IOException, rethrown as DataLoaderException, when the classpath root
            // is not a directory on disk, for example inside a jar.
            return getApplicationContext().getResource("").getFile().getAbsolutePath();
        }
        catch (IOException e)
        {
            LoggerUtil.logAndThrow(IO_EXCEPTION, e);
            return null;
        }
    }
 
    /**
     * Method to get a Bean identified by name
     * @param beanName Name/Id of a Bean in the Application Context
     * @return Bean object is returned based on the name
     */
    public static Object getBean(String beanName)
    {
        return getApplicationContext().getBean(beanName);
    }

    /**
     * This method is to check whether the bean is a singleton or not
     * @param beanName String
     * @return boolean true or false
     */
    public static boolean isSingleton(String beanName)
    {
        return getApplicationContext().isSingleton(beanName);
    }

    private static ApplicationContext getApplicationContext()
    {
        if (applicationContext == null)
        {
            // Loading spring-config.xml builds the whole context, including its singleton beans,
            // on the first call only.
            applicationContext = new ClassPathXmlApplicationContext("spring-config.xml");
        }
        return applicationContext;
    }
}
