// Plays the host's part of a save. Records: id;org id;yyyy-MM-dd;project id;project name;card numbers
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.tdm.formplugin.userincome.Operation.Validator.UserIncomeValidator;

public class UserIncomeExample {
    public static void main(String[] args) throws ParseException {
        // The first argument is the operation key and every later one is a record line; at least
        // one record is needed, since save indexes the last.
        System.out.println(save(args[0], Arrays.copyOfRange(args, 1, args.length)));
    }

    /**
     * Saves every record but the last straight into the store, then validates only the last one
     * under operateKey and returns "passed" or the KDBizException message; the store is static, so
     * records saved by earlier calls stay visible.
     */
    static String save(String operateKey, String... records) throws ParseException {
        for (int i = 0; i < records.length - 1; i++) {
            BusinessDataServiceHelper.save(record(records[i]));
        }
        UserIncomeValidator validator = new UserIncomeValidator();
        validator.setOperateKey(operateKey);
        validator.setDataEntities(new ExtendedDataEntity[]{new ExtendedDataEntity(record(records[records.length - 1]))});
        try {
            validator.validate();
            return "passed";
        } catch (KDBizException e) {
            // Only a KDBizException becomes the result; any other exception from validate
            // propagates to the caller.
            return e.getMessage();
        }
    }

    static DynamicObject record(String text) throws ParseException {
        // The -1 limit keeps trailing empty fields, so a line ending in ";" still has its sixth
        // field and an empty card list gives one row.
        String[] f = text.split(";", -1);
        DynamicObject record = new DynamicObject("userincome").set("id", Long.valueOf(f[0]))
                .set("org", new DynamicObject("org").set("id", Long.valueOf(f[1])))
                .set("taxperiod", new SimpleDateFormat("yyyy-MM-dd").parse(f[2]))
                .set("project", new DynamicObject("project").set("id", Long.valueOf(f[3])).set("name", f[4]));
        for (String cardno : f[5].split(",", -1)) {
            // An empty card number is stored as a null cardno, so "A1,," gives three rows: A1,
            // null, null.
            record.getDynamicObjectCollection("detailentry").add(new DynamicObject("detailentry").set("cardno", cardno.isEmpty() ? null : cardno));
        }
        return record;
    }
}
