-- Holiday table read by BeanUtility.readHoliday and collectHolidayDate (SBAUtility.isHoliday).
CREATE TABLE holiday (
	holiday_date DATE NOT NULL PRIMARY KEY
);
