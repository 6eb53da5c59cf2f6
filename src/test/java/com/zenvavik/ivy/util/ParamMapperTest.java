/*
 * Plain JUnit test, with no Robolectric runner, of ParamMapper.map, which builds a parameter-name
 * to string map from the annotated fields of a request object and its superclasses.
 */
package com.zenvavik.ivy.util;

import static org.junit.Assert.assertEquals;

import com.zenvavik.ivy.httpapi.request.impl.account.GetCouponListRequest;
import com.zenvavik.ivy.httpapi.request.impl.appreport.PostSpiderContentRequest;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamMapperTest {

    @Test
    public void mapsAnnotatedFieldsOfClassAndSuperclassesByParamName() {
        GetCouponListRequest.RequestParam param = new GetCouponListRequest.RequestParam();
        param.setMethodName("ivy.user.coupons.list");
        param.setAccessToken("token-1"); // declared in UserRequestParam; sessionId stays null
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("methodName", "ivy.user.coupons.list");
        // status is mapped as 0 without being set, while the unset sessionId is left out of the
        // map.
        expected.put("status", "0");
        expected.put("accessToken", "token-1");
        assertEquals(expected, ParamMapper.map(param));

        PostSpiderContentRequest.PostParam post = new PostSpiderContentRequest.PostParam();
        post.setContent("{}");
        // The key is the parameter name: the value given through setContent appears under
        // jsonContent.
        assertEquals("{}", ParamMapper.map(post).get("jsonContent"));
        assertEquals(0, ParamMapper.map(null).size());
    }
}
