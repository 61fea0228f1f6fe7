/*
 * Blocks saving a user income record when its detail entries repeat a card number, or when another
 * stored record of the same tax organization, tax period and income project already holds any of
 * those card numbers. Each entity is checked in turn, and the first failure throws a
 * KDBizException that stops the validation.
 */
package kd.taxc.tdm.formplugin.userincome.Operation.Validator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

import org.apache.commons.lang3.ObjectUtils;

public class UserIncomeValidator extends AbstractValidator {
    @Override
    public void validate() {
        ExtendedDataEntity[] extendedDataEntities = getDataEntities();
        String operate = "save";
        // Any other operation key skips every check.
        if (operate.equals(getOperateKey())) {
            for (ExtendedDataEntity dataEntity : extendedDataEntities) {
                DynamicObject dynamicObject = dataEntity.getDataEntity();
                //税务组织
                DynamicObject org = dynamicObject.getDynamicObject("org");
                //税款所属期
                Date taxperiod = dynamicObject.getDate("taxperiod");
                //所得项目
                DynamicObject project = dynamicObject.getDynamicObject("project");
                //所得项目人员
                DynamicObjectCollection detailentry = dynamicObject.getDynamicObjectCollection("detailentry");
                // Null card numbers are dropped, so several blank rows never count as duplicates;
                // an empty list still goes on to the query below.
                List<String> cardnos = detailentry.stream().map(m -> m.getString("cardno")).filter(Objects::nonNull).collect(Collectors.toList());
                //判断有没有重复的证件号码
                boolean hasDuplicate = new HashSet<>(cardnos).size() != cardnos.size();
                if (hasDuplicate) {
                    //证件号码重复
                    String str = ResManager.loadKDString("证件号码重复", "UserIncomeValidator_2", "taxc-tdm-formplugin", new Object[0]);
                    throw new KDBizException(str);
                }
                //校验同一期同种项目证件号码不得重复维护
                QFilter qFilter = new QFilter("org", "=", org.getLong("id"));
                qFilter.and("taxperiod", "=", taxperiod);
                qFilter.and("detailentry.cardno", "in", cardnos);
                qFilter.and("project", "=", project.getLong("id"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // The year-month text is used only in the error message; the filter above compares
                // the full date.
                String formattedDate = sdf.format(taxperiod);
                //根据实体id判断当前数据是否存在
                Boolean exists = QueryServiceHelper.exists(dynamicObject.getDataEntityType().getName(), dynamicObject.getPkValue());
                //查询已维护相同证件号码的数据
                DynamicObject[] income = BusinessDataServiceHelper.load(dynamicObject.getDataEntityType().getName(), "id,detailentry.cardno", new QFilter[]{qFilter});
                if (income.length > 0) {
                    StringBuilder duplicateCardNos = new StringBuilder();
                    for (DynamicObject obj : income) {
                        //如果id不存在或id不相同
                        if (!exists || !ObjectUtils.equals(dynamicObject.getPkValue(), obj.getPkValue())) {
                            DynamicObjectCollection entries = obj.getDynamicObjectCollection("detailentry");
                            // Each entry is checked again, because a loaded record may also hold
                            // card numbers that are not in the current list; a number found in
                            // several records is listed once for each match.
                            for (DynamicObject entry : entries) {
                                String cardno = entry.getString("cardno");
                                //判断重复证件号码cardNos
                                if (cardnos.contains(cardno)) {
                                    if (duplicateCardNos.length() > 0) {
                                        duplicateCardNos.append(", ");
                                    }
                                    duplicateCardNos.append(cardno);
                                }
                            }
                        }
                    }
                    if (duplicateCardNos.length() > 0) {
                        //当前税务组织已维护“所属税期:%1$s”“证件号码:%2$s”“所得项目:%3$s”的人员收入信息，请检查。
                        String str = ResManager.loadKDString("当前税务组织已维护“所属税期:%1$s”“证件号码:%2$s”“所得项目:%3$s”的人员收入信息，请检查。", "UserIncomeValidator_1", "taxc-tdm-formplugin",
                                new Object[]{formattedDate, duplicateCardNos.toString(), project.getString("name")});
                        // The message names only the duplicates found for this entity; later
                        // entities are not checked.
                        throw new KDBizException(str);
                    }
                }
            }
        }
    }
}
