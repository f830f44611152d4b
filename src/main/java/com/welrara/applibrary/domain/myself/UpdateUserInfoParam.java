/*
 * Holds a profile update of avatar URL and nickname; equality ignores inherited BaseParam fields.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UpdateUserInfoParam extends BaseParam {
    private String head_url;//头像
    private String username;//昵称
}
