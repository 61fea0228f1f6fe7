/*
 * Runs UserIncomeExample.save and checks the outcome string for these cases: repeats within one
 * record, a clash with stored records of one org, period and project, a record saved again under
 * its own id, and a non-save operation. Each test uses its own ids and orgs, because the static
 * store keeps every saved record across tests.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserIncomeValidatorTest {
    @Test
    public void refusesRepeatedCardNumbersButNotBlankRows() throws Exception {
        assertEquals("证件号码重复", UserIncomeExample.save("save", "1;1;2026-11-01;7;工资;A1,B2,A1"));
        assertEquals("passed", UserIncomeExample.save("save", "2;2;2026-11-01;7;工资;A1,,"));
    }

    @Test
    public void refusesCardNumbersStoredForSameOrgPeriodAndProject() throws Exception {
        assertEquals("当前税务组织已维护“所属税期:2026-11”“证件号码:B2”“所得项目:工资”的人员收入信息，请检查。",
                UserIncomeExample.save("save", "10;20;2026-11-01;7;工资;A1,B2", "11;20;2026-11-15;7;工资;C3",
                        "12;21;2026-11-01;7;工资;C3", "13;20;2026-11-01;8;劳务;C3", "14;20;2026-11-01;7;工资;B2,C3"));
    }

    @Test
    public void storedRecordSavedAgainDoesNotClashWithItself() throws Exception {
        assertEquals("passed", UserIncomeExample.save("save", "30;30;2026-11-01;7;工资;A1", "30;30;2026-11-01;7;工资;A1"));
    }

    @Test
    public void otherOperationSkipsEveryCheck() throws Exception {
        assertEquals("passed", UserIncomeExample.save("submit", "40;40;2026-11-01;7;工资;A1", "41;40;2026-11-01;7;工资;A1,A1"));
    }
}
