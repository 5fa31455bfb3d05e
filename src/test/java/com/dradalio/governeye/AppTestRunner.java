/*
 * Runs tests under Robolectric with the shared stub server created when the runner is built, and
 * with the server's package kept out of the sandbox.
 */
package com.dradalio.governeye;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.server.SharedServer;

/** Robolectric with the stub server started before the app, shared with the tests. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // This is called before any sandbox exists, so the server and its API URL property are
        // ready before the app starts.
        SharedServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes of stub.server load from the normal class loader, so test code sees the same
        // static server as this runner rather than a sandbox copy with its own empty field.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .build();
    }
}
