package com.pelrofen.mifengaixue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsWithItsActivityAndEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), CamExamAIApp.getInstance());
        assertNotNull(activity.getFlutterEngine());
        AtomicReference<String> answer = new AtomicReference<>();
        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "nobody.registered").invokeMethod("any", null,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set("success");
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answer.set("error");
                    }

                    @Override
                    public void notImplemented() {
                        answer.set(null);
                    }
                });
        assertNull(answer.get());
    }
}
