CREATE TABLE IF NOT EXISTS client(id INT AUTO_INCREMENT PRIMARY KEY, nume VARCHAR(100), prenume VARCHAR(100),
    denumire VARCHAR(200), cui VARCHAR(30), cnp VARCHAR(20), reg_com VARCHAR(30), adresa VARCHAR(200),
    localitate VARCHAR(100), judet VARCHAR(50), telefon VARCHAR(30));
CREATE TABLE IF NOT EXISTS client_grup(grup VARCHAR(100), id_client INT);
CREATE TABLE IF NOT EXISTS secventa(nume VARCHAR(100), camp VARCHAR(100), valoare INT, PRIMARY KEY(nume, camp));
CREATE TABLE IF NOT EXISTS cod_sincronizare(nume VARCHAR(100), tip_resursa VARCHAR(30), id_resursa INT,
    cod VARCHAR(30), extra VARCHAR(100), PRIMARY KEY(nume, tip_resursa, id_resursa));
CREATE TABLE IF NOT EXISTS tip_articol(id INT PRIMARY KEY, cod VARCHAR(30), tip_stoc VARCHAR(20),
    cont_debit VARCHAR(20), cont_credit VARCHAR(20));
CREATE TABLE IF NOT EXISTS unitate_masura(id INT PRIMARY KEY, denumire VARCHAR(20));
CREATE TABLE IF NOT EXISTS magazie(id INT PRIMARY KEY, denumire VARCHAR(100), cont_marfuri VARCHAR(20),
    cont_materii_prime VARCHAR(20), grupa_vanzare VARCHAR(16), grupa_achizitie VARCHAR(16));
CREATE TABLE IF NOT EXISTS cota_tva(id INT PRIMARY KEY, cota DOUBLE);
CREATE TABLE IF NOT EXISTS stoc(id INT PRIMARY KEY, denumire VARCHAR(100), id_tip_articol INT, id_um INT,
    marfa BOOLEAN DEFAULT FALSE);
CREATE TABLE IF NOT EXISTS produs(id INT PRIMARY KEY, denumire VARCHAR(100), id_tip_articol INT, id_stoc INT);
CREATE TABLE IF NOT EXISTS locatie(id INT PRIMARY KEY, denumire VARCHAR(100), cod_client_generic_saga VARCHAR(8));
CREATE TABLE IF NOT EXISTS iesire(id INT PRIMARY KEY, numar VARCHAR(16), data DATE, scadenta DATE,
    tip_document VARCHAR(30), id_client INT, cod_fiscal VARCHAR(30), id_locatie INT);
CREATE TABLE IF NOT EXISTS iesire_linie(id_iesire INT, id_produs INT, cota_tva DOUBLE, id_magazie INT,
    cantitate DOUBLE, valoare_totala DOUBLE);
CREATE TABLE IF NOT EXISTS factura(id INT PRIMARY KEY, id_furnizor INT, serie VARCHAR(16), data DATE,
    data_scadenta DATE, tip_factura INT);
CREATE TABLE IF NOT EXISTS nir(id INT PRIMARY KEY, id_factura INT, numar INT);
CREATE TABLE IF NOT EXISTS nir_linie(id_nir INT, id_magazie INT, um VARCHAR(5), cantitate DOUBLE,
    valoare_cumparare DOUBLE, tva_furnizor DOUBLE, denumire_produs VARCHAR(60), id_tva INT, id_stoc INT,
    pret_vanzare DOUBLE);
CREATE TABLE IF NOT EXISTS acces_locatie(id INT PRIMARY KEY, denumire VARCHAR(100), activ INT);
