/*
 * Checks that the Gson from WelrivexGsonBuilder turns JSON numbers into Timestamp, java.sql.Date
 * and java.util.Date fields, reading each number as epoch milliseconds and keeping that exact
 * instant.
 */
package mx.welrivex.util.gson;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WelrivexGsonBuilderTest {

    static class Fechas {
        Timestamp marca;
        java.sql.Date dia;
        Date fecha;
    }

    @Test
    public void timestampAndSqlDateFieldsGetTheirOwnTypes() {
        Fechas f = WelrivexGsonBuilder.getGsonBuilder().create()
                .fromJson("{\"marca\":1500,\"dia\":86400000,\"fecha\":1}", Fechas.class);
        assertEquals(new Timestamp(1500), f.marca);
        assertEquals(new java.sql.Date(86400000), f.dia);
        assertEquals(new Date(1), f.fecha);
    }
}
