package net.zenvotro.winarouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.winarouter.exceptions.ValueParseException;
import org.junit.Test;

public class AndroidRouterTest {

    private static Map<String, Object> params(Object count) {
        Map<String, Object> p = new HashMap<>();
        p.put("text", "ab");
        p.put("count", count);
        return p;
    }

    @Test
    public void openReachesTheModuleMethodThroughItsMirror() {
        final List<String> got = new ArrayList<>();
        // The path's case differs from the mirror's key; "3" is parsed to the int parameter.
        AndroidRouter.open("test", "repeater", "/Repeat", params("3")).call(new IResolve<String>() {
            @Override
            public void call(String result) {
                got.add(result);
            }
        });
        assertEquals("[ababab]", got.toString());
    }

    @Test
    public void unknownPathAndUnparsableValuesReject() {
        final List<Exception> errs = new ArrayList<>();
        IReject reject = new IReject() {
            @Override
            public void call(Exception excep) {
                errs.add(excep);
            }
        };
        IResolve<String> fail = new IResolve<String>() {
            @Override
            public void call(String result) {
                throw new AssertionError(result);
            }
        };
        AndroidRouter.open("test", "repeater", "/nothing", params(1)).call(fail, reject);
        AndroidRouter.open("test", "repeater", "/repeat", params("x")).call(fail, reject);
        AndroidRouter.open("test", "repeater", "/repeat", params(1)).call(new IResolve<Integer>() {
            @Override
            public void call(Integer result) {
                throw new AssertionError(result);
            }
        }, reject);
        assertEquals(3, errs.size());
        assertTrue(errs.get(0) instanceof NoSuchMethodException);
        assertTrue(errs.get(1) instanceof ValueParseException);
        assertTrue(errs.get(2) instanceof ValueParseException);
    }
}
