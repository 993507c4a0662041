-- Stand-in for the fund's SOAP service, written for this project: its data, dated relative to the
-- day the service starts (see ../../SEED.md for the IDs, passwords and PINs).
SET @D0 = CURRENT_DATE;
SET @M0 = DATEADD('DAY', 1 - DAY_OF_MONTH(CURRENT_DATE), CURRENT_DATE);
SET @T0 = CAST(CURRENT_DATE AS TIMESTAMP);

INSERT INTO province VALUES ('CAP', 'Capital'), ('NTH', 'Northern'), ('STH', 'Southern'), ('EST', 'Eastern'),
  ('WST', 'Western'), ('CEN', 'Central'), ('HIL', 'Highlands'), ('CST', 'Coastal'), ('ISL', 'Outer Islands'),
  ('LAG', 'Lagoon');
INSERT INTO industry VALUES ('AGR', 'Agriculture'), ('FSH', 'Fisheries'), ('FOR', 'Forestry'), ('MIN', 'Mining'),
  ('MAN', 'Manufacturing'), ('CON', 'Construction'), ('RET', 'Retail'), ('TOU', 'Tourism'), ('TRN', 'Transport'),
  ('FIN', 'Finance'), ('GOV', 'Government');

INSERT INTO employer (emp_id, name, prov_code, ind_code, reg_date, dereg_date, pin, pin_initial, email, contact) VALUES
  (501, 'PACIFIC TIMBER LTD', 'CAP', 'FOR', DATEADD('YEAR', -9, @D0), NULL, '2468', FALSE, 'pay@timber.example', 'Ann Payroll'),
  (502, 'HARBOUR FISHERIES LTD', 'EST', 'FSH', DATEADD('YEAR', -4, @D0), NULL, NULL, FALSE, NULL, NULL),
  (503, 'ISLAND BANK LTD', 'CAP', 'FIN', DATEADD('YEAR', -5, @D0), NULL, '1357', TRUE, 'hr@bank.example', 'Ben Hr'),
  (504, 'GREEN VALLEY FARMS', 'WST', 'AGR', DATEADD('YEAR', -2, @D0), NULL, NULL, FALSE, NULL, NULL),
  (505, 'CORAL BAY RESORT', 'NTH', 'TOU', DATEADD('YEAR', -1, @D0), NULL, NULL, FALSE, NULL, NULL),
  (506, 'SUNRISE CONSTRUCTION', 'STH', 'CON', DATEADD('YEAR', -3, @D0), DATEADD('YEAR', -1, @D0), NULL, FALSE, NULL, NULL),
  (507, 'METRO RETAIL STORES', 'CAP', 'RET', DATEADD('MONTH', -3, @D0), NULL, NULL, FALSE, NULL, NULL),
  (508, 'LAGOON TRANSPORT CO', 'LAG', 'TRN', DATEADD('YEAR', -2, @D0), DATEADD('MONTH', -2, @D0), NULL, FALSE, NULL, NULL);

INSERT INTO member (mem_id, first_name, middle_name, last_name, gender, birth_date, mobile, emp_id, reg_date,
    dereg_date, password, pin, must_change, staff, allowed) VALUES
  (1001, 'JANE', 'MARIE', 'DOE', 'F', DATEADD('YEAR', -36, @D0 - 40), '7412345', 501, DATEADD('YEAR', -8, @D0), NULL, 'Passw0rd!', '1234', FALSE, FALSE, TRUE),
  (1002, 'JOHN', NULL, 'ROE', 'M', DATEADD('YEAR', -29, @D0 - 75), '6512345', 502, DATEADD('YEAR', -4, @D0), NULL, 'Welcome1!', NULL, FALSE, FALSE, TRUE),
  (1003, 'PAT', 'ANN', 'KELLY', 'F', DATEADD('YEAR', -41, @D0 - 9), '7400003', 503, DATEADD('YEAR', -5, @D0), NULL, 'Staff#123', '4321', FALSE, TRUE, TRUE),
  (1004, 'SAM', NULL, 'TAYLOR', 'M', DATEADD('YEAR', -24, @D0 - 120), '6600004', 501, DATEADD('MONTH', -2, @D0), NULL, 'Temp#0001', NULL, TRUE, FALSE, TRUE),
  (1005, 'ALEX', NULL, 'MORGAN', 'M', DATEADD('YEAR', -47, @D0 - 200), '7400005', 504, DATEADD('YEAR', -2, @D0), DATEADD('MONTH', -8, @D0), 'Blocked#1', NULL, FALSE, FALSE, FALSE),
  (1006, 'RUTH', NULL, 'BAKER', 'F', DATEADD('YEAR', -52, @D0 - 33), '7400006', 501, DATEADD('YEAR', -9, @D0), NULL, NULL, NULL, FALSE, FALSE, TRUE),
  (1007, 'PETER', 'JAMES', 'HALL', 'M', DATEADD('YEAR', -58, @D0 - 61), '6600007', 503, DATEADD('YEAR', -5, @D0 - 30), NULL, NULL, NULL, FALSE, FALSE, TRUE),
  (1008, 'LUCY', NULL, 'GREEN', 'F', DATEADD('YEAR', -22, @D0 - 10), '7400008', 505, DATEADD('YEAR', -1, @D0), NULL, NULL, NULL, FALSE, FALSE, TRUE),
  (1009, 'MARK', NULL, 'WHITE', 'M', DATEADD('YEAR', -45, @D0 - 90), '6600009', 506, DATEADD('YEAR', -3, @D0), DATEADD('YEAR', -1, @D0), NULL, NULL, FALSE, FALSE, TRUE),
  (1010, 'EMMA', 'ROSE', 'KING', 'F', DATEADD('YEAR', -33, @D0 - 150), '7400010', 507, DATEADD('MONTH', -3, @D0), NULL, NULL, NULL, FALSE, FALSE, TRUE),
  (1011, 'DAVID', NULL, 'YOUNG', 'M', DATEADD('YEAR', -63, @D0 - 5), '6600011', 508, DATEADD('YEAR', -2, @D0 - 60), NULL, NULL, NULL, FALSE, FALSE, TRUE),
  (1012, 'SARAH', NULL, 'CLARK', 'F', DATEADD('YEAR', -38, @D0 - 20), '7400012', 504, DATEADD('YEAR', -2, @D0 - 10), NULL, NULL, NULL, FALSE, FALSE, TRUE);

-- opening balances (transfers in) on the day each member joined
INSERT INTO trans (mem_id, kind, yr, prd, emp_id, tdate, amount, tcode, tdesc, tref)
SELECT m.mem_id, 'O', YEAR(m.reg_date), MONTH(m.reg_date), m.emp_id, m.reg_date, v.amt, 'OB', 'Opening balance', 'OB' || m.mem_id
FROM member m JOIN (VALUES (1001, -8000.00), (1002, -5000.00), (1003, -90000.00), (1004, -1500.00), (1005, -20000.00),
  (1006, -250000.00), (1007, -320000.00), (1008, -12000.00), (1009, -150000.00), (1010, -8000.00),
  (1011, -410000.00), (1012, -60000.00)) v(id, amt) ON v.id = m.mem_id;

-- monthly contributions for the last fifteen months, each received on the 1st of the next month
-- (1002: fourteen, the one four months ago missing; voluntary ones monthly for 1001, quarterly for 1002)
INSERT INTO trans (mem_id, kind, yr, prd, emp_id, tdate, amount, tcode, tdesc, tref, pref)
SELECT m.id, 'C', YEAR(r.p), MONTH(r.p), m.emp, DATEADD('MONTH', 1, r.p), c.amt * m.f, c.code, c.descr,
  'R' || m.id || '-' || FORMATDATETIME(r.p, 'yyyyMM') || c.code, 'S' || m.emp || '-' || FORMATDATETIME(r.p, 'yyyyMM')
FROM (SELECT X, DATEADD('MONTH', -X, @M0) p FROM SYSTEM_RANGE(1, 15)) r
CROSS JOIN (VALUES (1001, 501, 1.0), (1002, 502, 0.8), (1003, 503, 1.5)) m(id, emp, f)
CROSS JOIN (VALUES ('ER', -300.00, 'Employer contribution'), ('EE', -200.00, 'Member contribution'),
  ('VOL', -100.00, 'Voluntary contribution')) c(code, amt, descr)
WHERE NOT (m.id = 1002 AND (r.X = 4 OR r.X = 15))
  AND (c.code <> 'VOL' OR m.id = 1001 OR (m.id = 1002 AND MOD(r.X, 3) = 0));

-- employers' ledgers from their members' mandatory contributions: schedule, payment (late every
-- fourth month), surcharge on late payments, paid every eighth month
CREATE VIEW sched AS SELECT emp_id, yr, prd, MIN(CAST(tdate AS DATE)) due,
  -SUM(amount) amt, emp_id || '-' || (yr * 100 + prd) ref FROM trans WHERE tcode IN ('ER', 'EE') GROUP BY emp_id, yr, prd;
INSERT INTO emp_trans (emp_id, kind, yr, prd, tdate, code, descr, tref, sref, mref, amount)
SELECT emp_id, 'C', yr, prd, DATEADD('DAY', 4, due), 'CS', 'Contribution schedule', 'S' || ref, 'S' || ref, NULL, amt FROM sched
UNION ALL SELECT emp_id, 'C', yr, prd, DATEADD('DAY', CASE MOD(prd, 4) WHEN 0 THEN 24 ELSE 11 END, due), 'CP',
  'Contribution payment', 'P' || ref, 'S' || ref, NULL, -amt FROM sched
UNION ALL SELECT emp_id, 'S', yr, prd, DATEADD('DAY', 25, due), 'SL', 'Late payment surcharge', 'L' || ref, 'S' || ref,
  'P' || ref, ROUND(amt * 0.05, 2) FROM sched WHERE MOD(prd, 4) = 0
UNION ALL SELECT emp_id, 'S', yr, prd, DATEADD('DAY', 40, due), 'SP', 'Surcharge payment', 'Q' || ref, 'S' || ref,
  'L' || ref, -ROUND(amt * 0.05, 2) FROM sched WHERE MOD(prd, 8) = 0;
DELETE FROM emp_trans WHERE tdate > @T0;
DROP VIEW sched;

INSERT INTO withdrawal (record_id, withdrawal_no, mem_id, orig_ref, curr_ref, has_withdrawn, withdrawal_date,
    payment_date, payment_time, payment_location, payment_method) VALUES
  (9001, 'WD-0001', 1002, 'CR1002A', 'CR1002A', TRUE, DATEADD('MINUTE', 630, DATEADD('DAY', -20, @T0)),
    DATEADD('DAY', -20, @T0), '10:30 AM', 'Head Office', 'Cash'),
  (9002, 'WD-0002', 1001, 'CR1001A', 'CR1001A', FALSE, NULL, DATEADD('DAY', 5, @T0), '09:00 AM', 'Northern Branch', 'Cheque'),
  (9003, 'WD-0003', 1008, 'CR1008A', 'CR1008B', FALSE, NULL, DATEADD('DAY', 12, @T0), '02:00 PM', 'Head Office', 'Bank transfer');
INSERT INTO trans (mem_id, kind, yr, prd, tdate, amount, tcode, tdesc, tref)
SELECT mem_id, 'W', YEAR(withdrawal_date), MONTH(withdrawal_date), withdrawal_date, 1500.00, 'WDL', 'Withdrawal paid', withdrawal_no
FROM withdrawal WHERE has_withdrawn;
INSERT INTO wd_comment (record_id, withdrawal_no, note, user_name, ws, added_at) VALUES
  (9001, 'WD-0001', 'Member identity confirmed', '1003', '', DATEADD('DAY', -21, @T0)),
  (9001, 'WD-0001', 'Paid in cash at the counter', '1003', '', DATEADD('MINUTE', 640, DATEADD('DAY', -20, @T0))),
  (9002, 'WD-0002', 'Waiting for the birth certificate', '1003', '', DATEADD('DAY', -2, @T0));
INSERT INTO member_photo VALUES (1002, '/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAgABgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwDmI43lkWONGd3IVVUZJJ6ACurj+HmsPGrNNZoSASjSNlfY4Uj8qPh7apN4gkmcKTBCzJ8+CGJAzjOTwWHoMj2r0+uzOs6rYWuqNG2i1v5nJlmWUq9L2tX5HhN1az2V1JbXMTRTRnDI3b/PrRXafEqCNbjTpwv710dGbPUKVIH/AI8fzor3MvxX1vDQrNWv+jseTjMP9XrypXvb/hzA8KaxHouuJPPxBIhilYLkqDg5H4gevGeK9fjkSWNZI3V0cBlZTkEHoQa8Forz8zySGOqKqpcr2el7/ijswOaSwsHBxuvW3+Z1PjjXINW1KKC1ZZILUMPMA+8xIzg9xwOfr1GKK5aivVwuGhhqMaMNkcGIrSr1HUluz//Z');

INSERT INTO layoff (emp_id, mem_id, first_name, middle_name, last_name, father_name, birth_place, birth_date,
    start_date, end_date, bank, bank_account, send_date)
SELECT 501, mem_id, first_name, middle_name, last_name, 'GEORGE BAKER', 'Capital', birth_date, reg_date,
  DATEADD('DAY', -15, @D0), 'Island Bank', '100200300', DATEADD('MINUTE', 555, DATEADD('DAY', -10, @T0))
FROM member WHERE mem_id = 1006;

INSERT INTO network VALUES ('bmobile', '7', 0.100, 1000.00), ('telekom', '6', 0.150, 1000.00);
INSERT INTO airtime_deposit (mobile, network, amount, created) VALUES
  ('7412345', 'bmobile', 50.00, DATEADD('MONTH', -2, @T0)), ('7400008', 'bmobile', 20.00, DATEADD('MONTH', -1, @T0)),
  ('7400012', 'bmobile', 100.00, DATEADD('MONTH', -1, DATEADD('DAY', -3, @T0))), ('6512345', 'telekom', 30.00, DATEADD('MONTH', -3, @T0)),
  ('6600007', 'telekom', 25.00, DATEADD('MONTH', -1, @T0)), ('6600011', 'telekom', 40.00, DATEADD('HOUR', -1, @T0));

INSERT INTO graph_type VALUES
  ('EMP_DE_REG', 'Employers Registered per Year', 'calYear,count', 1),
  ('EMP_PROVINCE', 'Employers by Province', '', 2),
  ('EMP_INDUSTRY', 'Employers by Industry', '', 3),
  ('MEM_DE_REG', 'Members Registered per Year', 'calYear,count', 4),
  ('MEM_CONTR_SAV', 'Members with Contribution Savings', 'finYear,count', 5),
  ('MEM_CONTR_AGE', 'Contribution Savings by Age', 'selYear', 6),
  ('OTH_KEY_STATS', 'Key Statistics', 'finYear,count', 7);
