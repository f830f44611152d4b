/*
 * Adds one integer id field to BaseParam's fields. Lombok's @Data generates the accessor methods
 * for it.
 */
package com.welrara.applibrary;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class IdParam extends BaseParam {
    private int id;
}
