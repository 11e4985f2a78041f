package nsin.cwwangss.com.api;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.bean.PersonCenterBean;

import org.junit.Test;

public class RetrofitServiceTest extends ServerTest {

    /** After a login, a call with an empty map (other/memberInit) answers for that user: the session travels. */
    @Test
    public void sessionTravelsWithEmptyMap() throws Exception {
        login(PHONE, PASSWORD);
        PersonCenterBean me = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .PersonmemberInit(new LinkedHashMap<String, String>()).toBlocking().first().getServiceData();
        assertEquals(server.userByPhone(PHONE).nickname, me.getNickname());
    }
}
